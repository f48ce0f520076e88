/*
 * Copies an Intent into an Intent subclass that Bundle.putSerializable accepts, as the activities'
 * onSaveInstanceState use it.
 */
package mm.frame;

import android.content.Intent;

import java.io.Serializable;

/**
 * 可序列化的Intent，可应用于Activity的保存状态等
 * 
 */
public class SerializableIntent extends Intent implements Serializable {

    public SerializableIntent() {
    }

    public SerializableIntent(Intent intent) {
        super(intent);
    }
}
