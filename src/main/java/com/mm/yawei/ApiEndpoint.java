package com.mm.yawei;

import mm.frame.extend.Endpoint;

/**
 * 后台接口的集合, 每个接口实现了{@link Endpoint}接口。
 */
public enum ApiEndpoint implements Endpoint {

	/**
	 * 客户端登录
	 */
	CLIENT_LOGIN(-1, "account/login", "登录", false),
	THIRD_SAVE(-2,"third_save","第三方登录",false),


	/**
	 * 后台服务接口根路径
	 */
    SYS_ROOT(0, "https://www.city-gov.example/app/api/", "后台服务接口根路径", true),
    /**
	 * 初始化系统信息,获取后台服务参数
	 */
	INIT(1, "account/init", "系统初始化", false),

    /**
     * 申请随机验证码接口
     */
    randomcheckcode(2,"account/randomcheckcode","申请随机验证码接口",false),

    /**
     * 验证随机验证码接口
     */
    checkcode(3,"account/checkcode","验证随机验证码接口",false),

    /*
    退出登录接口
     */
	logout(5,"account/logout","退出登录接口",false),
    /*
    更改手机号
     */
    changemobile(5,"account/changemobile","更改手机号",false),
    /*
    用户注册接口
     */
    register(6,"account/register","用户注册接口",false),
    /*
    验证用户名是否合法 接口
     */
    validateuser(7,"account/validateuser","验证用户名是否合法 接口",false),
    /*
    修改密码
     */
    modifypassword(8,"account/modifypassword","修改密码",false),
	/**
	 * 添加诉求接口
	 */
	appealadd(9, "appeal/add", "添加诉求接口", false),
	appealUpload(21, "home/upload", "添加诉求图片", false),
	/**
	 * 诉求列表接口
	 */
	appeallist(10, "appeal/list", "诉求列表接口", false),
	/**
	 * 获取诉求类型列表接口
	 */
	appealtype(11, "appeal/type", "诉求类型列表接口", false),
	/**
	 * 政策列表接口
	 */
	policylist(12, "policy/list", "政策列表接口", false),
	/*
		政策分类列表接口
		 */
	policytypes(12, "policy/types", "政策分类列表接口", false),
	/**
	 * 热点舆情列表接口
	 */
	hottopiclist(13, "hottopic/list", "案例选登接口", false),
	/**
	 * 热点舆情详情接口
	 */
	hottopicdetail(17, "hottopic/detail", "案例选登详情接口", false),
	/**
	 * 热点舆情类型列表
	 */
	hottopictype(14, "hottopic/type", "案例选登类型列表", false),
	/**
	 * 添加评论接口
	 */
	commentadd(15, "hottopic/comment/add", "添加评论接口", false),
	/**
	 * 话题关注接口
	 */
	hottopicfocus(16, "hottopic/focus", "话题关注操作接口", false),
	/**
	 * 话题回复列表接口
	 */
	commentlist(18, "hottopic/comment/list", "话题的评论列表接口", false),
	/**
	 * 最新列表接口
	 */
	newlist(19, "home/new/list", "首页新闻列表接口", false),
	/**
	 * 电话信息接口
	 */
	phone(20, "home/phone", "公开电话接口", false),
	/**
	 * 重置密码
	 */
	resetpassword(21, "account/resetpassword", "重置密码", false),

	/*
	满意度调查
	 */
	satisfaction(22, "appeal/satisfaction", "重置密码", false),
	/*
	数据统计接口
	 */
	policystattypes(22, "policy/stattypes", "数据统计接口", false),
	/*
	注册
		 */
	qdenable(22, "qd/enable", "注册A", false),

	/**
	 * Empty description. getUrl sends this path and qd/enable to a separate fixed host, not
	 * SYS_ROOT.
	 */
	indexenable(22, "qd/indexenable", "", false),

	/*
	余额接口
	 */
	feeaccount_remove(100,"feeaccount_remove","余额支付接口",false),

	/*
	获取支付宝签名串
	 */
	ALIPAY(101, "OnlinePay/Alipay/alipaysign_get.php", "获取支付宝交易签名串", false),

	/*
	获取银联签名串
	 */
	UNIONPAY(102, "OnlinePay/Unionpay/unionpay_get.php", "获取银联交易签名串", false),

	/*
	获取微信预支付
	 */
	WEIXINPAY(103, "OnlinePay/Weixinpay/weixinpay_get.php", "获取微信预支付交易会话标识", false);


	/**
	 * Codes repeat (5, 12, 21, 22 are shared by several constants), so the code alone does not
	 * identify an endpoint; the enum constant does.
	 */
	private int code;

    private String path;

    private String label;

    /**
     * True only for SYS_ROOT, whose path is already a full URL.
     */
    private boolean absolute;

	/**
	 *
	 * @param code Endpoint的标识符
	 * @param path Endpoint要调用的服务的Path部分。非绝对路径时Endpoint的Url = SYS_ROOT + Path
	 * @param desc Endpoint的描述文本
	 * @param absolute path是否已是完整的Url
	 */
	ApiEndpoint(int code, String path, String desc, boolean absolute) {
		this.code = code;
		this.path = path;
		this.label = desc;
		this.absolute = absolute;
	}

	/**
	 * <p>Endpoint的标识符.</p>
	 *
	 */
	@Override
	public int getCode() {
		return code;
	}

	/**
	 * 统计接口使用单独的服务地址; 其它非绝对路径拼接在SYS_ROOT之后,
	 * 配置信息缺失时在Url前加上失败提示。
	 *
	 * @return Endpoint的请求Url。
	 */
	@Override
	public String getUrl() {
		// The two qd paths are matched by string first, so for them absolute and SYS_ROOT are
		// ignored.
		String retUrl = "";
		if(path.equals("qd/enable")){
			retUrl =  server("http://203.0.113.10:8080/Spmvc/")+path;
		}else if(path.equals("qd/indexenable")){
			retUrl =  server("http://203.0.113.10:8080/Spmvc/")+path;
		}else {

			if (absolute) {
				retUrl = server(path);
			} else {


				// For example, checkcode gives SYS_ROOT.path + "account/checkcode".
				retUrl = server(SYS_ROOT.path) + path;

				// INIT is exempt from the config check, so its URL is built even before any config
				// exists.
				if (!equals(INIT)) {
					// getAppConfig may read the database when nothing is cached yet.
					if (BaseApplication.getInstance().getAppConfig() == null) {
						// A failure text is prefixed, so the result no longer starts with a URL
						// scheme.
						retUrl = "初始化信息失败" + retUrl;
					} else {
						retUrl = server(SYS_ROOT.path) + path;
					}
				}
			}
		}
        return retUrl;
	}

	/**
	 * The system property yawei.server (e.g. http://127.0.0.1:8080) replaces the scheme, host and
	 * port of a given address and keeps its path; unset, the address stays as given.
	 */
	private static String server(String address) {
		String server = System.getProperty("yawei.server");
		if (server == null || server.length() == 0) {
			return address;
		}
		return server + address.substring(address.indexOf('/', address.indexOf("://") + 3));
	}

	/**
	 * @return Endpoint的描述文本。
	 */
	@Override
	public String getDescription() {
		return label;
	}
}
