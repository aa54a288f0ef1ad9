/*
 * Declares the Binder descriptor, built at class load by turning every '$' in the literal into
 * '.'.
 */
package app.ipc;

import android.os.IInterface;

public interface ResultReceiverInterface extends IInterface {

    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
