/*
 * Picks a codec adapter and also serves as a log sink that prints long messages in chunks.
 * createAdapter reads maxLineLength as a mode for choosing the asynchronous adapter, while println
 * reads it as the chunk length, so changing it affects both paths.
 */
package app.codec;

import adapters.InterstitialAdState;

import android.util.Log;

import factories.SynchronousAdapterFactory;

import java.io.IOException;

import mediacodec.EventAdLtvContinuation;
import mediacodec.MediaAdapter;
import mediacodec.StreamEndException;

import mediautil.IntentExtrasHelper;
import mediautil.Logger;
import mediautil.TrackTypeResolver;

public final class DefaultMediaCodecAdapterFactory implements LogSink, StreamEndException {
   public int maxLineLength = 0;
   public boolean splitOnNewline;

   public DefaultMediaCodecAdapterFactory() {
   }

   public DefaultMediaCodecAdapterFactory(int ignored) {
   }

   @Override
   public final MediaAdapter createAdapter(EventAdLtvContinuation configuration) throws IOException {
      int sdk = IntentExtrasHelper.sdkInt;
      int value;
      // asynchronous adapters need API 23; mode 0 turns them on only from API 31
      if (sdk >= 23 && ((value = this.maxLineLength) == 1 || (value == 0 && sdk >= 31))) {
         value = TrackTypeResolver.getTrackType(configuration.format.mimeType);
         StringBuilder sb = new StringBuilder();
         sb.append("Creating an asynchronous MediaCodec adapter for track type ");
         sb.append(IntentExtrasHelper.trackTypeName(value));
         Logger.e("DMCodecAdapterFactory", sb.toString());
         InterstitialAdState adInfo = new InterstitialAdState(value, this.splitOnNewline);
         return adInfo.createAdapter(configuration);
      } else {
         // Any other mode, or an SDK below 23, takes the synchronous factory. Example: mode 2 on
         // API 33 goes synchronous.
         return new SynchronousAdapterFactory(21).createAdapter(configuration);
      }
   }

   @Override
   public final void println(int priority, String tag, String message) {
      // prints the message in chunks, breaking at line feeds where possible
      int length = message.length();
      int start = 0;
      while (start < length) {
         if (message.charAt(start) == '\n') {
            start++;
            continue;
         }

         // A limit of zero or less lets one chunk run to the end of the message.
         int end = this.maxLineLength > 0 ? Math.min(start + this.maxLineLength, length) : length;
         if (this.splitOnNewline) {
            // With splitOnNewline the next line feed sets the end even beyond the limit, so a
            // chunk can be longer than maxLineLength.
            int idx = message.indexOf(10, start);
            if (idx != -1) {
               end = idx;
            }
         } else if (end != message.length() && message.charAt(end) != '\n') {
            // Otherwise a cut in mid-line backs up to the last line feed after start, and the next
            // pass skips that line feed. Example: ab, a line feed, cd with limit 4 cuts at 4,
            // backs up to 2, prints ab, skips the line feed, then prints cd.
            for(int i2 = end - 1; start < i2; --i2) {
               if (message.charAt(i2) == '\n') {
                  end = i2;
                  break;
               }
            }
         }

         Log.println(priority, tag, message.substring(start, end));
         start = end;
      }

   }
}
