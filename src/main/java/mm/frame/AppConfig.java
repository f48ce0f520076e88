package mm.frame;

/**
 * 应用程序配置类
 */
public class AppConfig {
	/**
	 * All fields are public mutable statics, so any assignment changes the value for the whole
	 * process.
	 */
	public static String baseUrl = "";// 基地址
	public static String charset = "UTF-8";// 默认字节码
	public static boolean debugEnabled = true;// 默认开启debug
	public static int maxRetries = 3;// 最大重试次数
	public static int connectTimeout = 10 * 1000;// 连接超时
	public static int readTimeout = 10 * 1000;// 读取超时
	public static int maxFileSize = 1000000;// 文件最大尺寸
	public static int threadCount = 3;// 初始化线程数量
	/**
	 * verboseLogging has no initializer and so starts as false, like signEnabled.
	 */
	public static boolean verboseLogging;
	public static int thumbnailHeight = 100;// 缩率图最大尺寸
	public static int thumbnailWidth = 200;// 缩率图最大尺寸
	public static int writeTimeout = 10 * 1000;// 写超时
	public static int pageSize = 200;// 某些情况下的基本缺省分页尺寸
	public static boolean signEnabled = false;
	public static int socketTimeout = 10 * 1000;// socket超时
	public static int requestTimeout = 10 * 1000;// request超时

}
