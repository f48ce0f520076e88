package mm.frame.util;

/**
 * 文本检查。isEmpty holds for null text too: the models' checkText relies on that (an empty date
 * or number falls back to its default).
 */
public class TextValidator {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
