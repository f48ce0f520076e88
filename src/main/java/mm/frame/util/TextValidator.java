package mm.frame.util;

/**
 * 文本检查。isEmpty holds for null text too: the models rely on that through BaseModel.isEmpty
 * (an empty date or number falls back to its default).
 */
public class TextValidator {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
