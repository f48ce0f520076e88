package mm.frame.util;

/**
 * 文本检查。Despite its name, isValid holds for null or empty text, as isEmpty does: the models'
 * checkText relies on that (an empty date or number falls back to its default).
 */
public class TextValidator {

	public static boolean isValid(String text) {
		return isEmpty(text);
	}

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
