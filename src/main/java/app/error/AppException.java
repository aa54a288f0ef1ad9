/*
 * Runtime exception that carries an integer errorCode next to its message. Each constructor
 * chooses where the message comes from, and getMessage replaces that message only for code 7.
 */
package app.error;

import java.io.IOException;

public final class AppException extends RuntimeException {

   /**
    * Set by every constructor and read by getMessage to pick the returned text.
    */
   public final int errorCode;

   // Code 3 selects the Chartboost message, every other code the MediaMetadataRetriever one
   public AppException(int errorCode) {
      super(errorCode != 3
              ? "MediaMetadataRetriever failed to retrieve a frame without throwing, check the adb logs for .*MetadataRetriever.* prior to this exception for details"
              : "Chartboost SDK is not initialized, call Chartboost.initWithAppId first");
      this.errorCode = errorCode;
   }

   @Override
   public final String getMessage() {
      // Code 7 returns fixed text whatever message was stored. Any other code returns the stored
      // message, which is null after the (int, int) constructor because it calls super() with no
      // message.
      switch (errorCode) {
         case 7:
            return "Chain of Causes for CompositeException In Order Received =>";
         default:
            return super.getMessage();
      }
   }

   public AppException(int errorCode, int extra) {
      super();
      this.errorCode = errorCode;
   }

   public AppException(int errorCode, Object extra) {
      super("Failed to bind to the service.");
      this.errorCode = errorCode;
   }

   /**
    * Throwable(Throwable) takes the message from the cause's toString, or null when the cause is
    * null.
    */
   public AppException(IOException exception, int errorCode) {
      super(exception);
      this.errorCode = errorCode;
   }

   public AppException(String detailMessage, int errorCode) {
      super(detailMessage);
      this.errorCode = errorCode;
   }

   public AppException(String detailMessage, Throwable throwable, int errorCode) {
      super(detailMessage, throwable);
      this.errorCode = errorCode;
   }
}
