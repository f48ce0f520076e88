package mm.frame.extend.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * Two-button confirm dialog with a message. The builder can be kept and shown again; each show()
 * builds the dialog from the current texts. The buttons only call the listener, which decides
 * when to dismiss.
 */
public class ConfirmDialogBuilder {

	private Context context;
	private String message;
	private String confirmText = "确定";
	private String cancelText = "取消";
	private Integer buttonTextColor;
	private ConfirmDialogListener listener;
	private AlertDialog dialog;

	public ConfirmDialogBuilder(Context context) {
		this.context = context;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setConfirmText(String confirmText) {
		this.confirmText = confirmText;
	}

	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
	}

	public void setButtonTextColor(int color) {
		this.buttonTextColor = color;
	}

	public void setListener(ConfirmDialogListener listener) {
		this.listener = listener;
	}

	public void show() {
		dismiss();
		dialog = new AlertDialog.Builder(context).setMessage(message).setPositiveButton(confirmText, null)
				.setNegativeButton(cancelText, null).create();
		dialog.show();
		// Set after show(): the buttons exist only then, and a listener set here does not
		// dismiss the dialog as the builder's would.
		bindButton(dialog.getButton(AlertDialog.BUTTON_POSITIVE), true);
		bindButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), false);
	}

	private void bindButton(Button button, boolean confirm) {
		if (buttonTextColor != null) {
			button.setTextColor(buttonTextColor);
		}
		button.setOnClickListener(new ButtonClickListener(this, confirm));
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private static class ButtonClickListener implements View.OnClickListener {

		final ConfirmDialogBuilder builder;
		final boolean confirm;

		ButtonClickListener(ConfirmDialogBuilder builder, boolean confirm) {
			this.builder = builder;
			this.confirm = confirm;
		}

		@Override
		public void onClick(View v) {
			if (builder.listener == null) {
				return;
			}
			if (confirm) {
				builder.listener.onConfirm(builder);
			} else {
				builder.listener.onCancel(builder);
			}
		}
	}
}
