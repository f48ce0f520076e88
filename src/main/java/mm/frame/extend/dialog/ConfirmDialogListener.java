package mm.frame.extend.dialog;

/**
 * Button callbacks of a ConfirmDialogBuilder. The dialog stays open until the listener calls
 * dismiss() on the builder it is given.
 */
public interface ConfirmDialogListener {

	void onConfirm(ConfirmDialogBuilder builder);

	void onCancel(ConfirmDialogBuilder builder);
}
