/*
 * Base class for services whose cache store a subclass supplies, with a timeout of ten seconds
 * (10000 ms) and a channel mode of 1 for the channel named cache and 3 for any other.
 */
package app.platform;

import services.ServiceInfo;

import transport.ChannelFactory;

import whisper.server.ButtonCallback;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public abstract class CacheServiceProvider extends ButtonCallback {
   public static final int TIMEOUT_MS;

   static {
      TIMEOUT_MS = (int)TimeUnit.SECONDS.toMillis(10L);
   }

   public CacheServiceProvider() {
      this.serviceInfo = null;
      Class[] types = this.getRequiredTypes();
      HashMap map = new HashMap();
      if(types != null && types.length != 0) {
         Class[] array = types;
         int count = types.length;

         for(int i = 0; i < count; ++i) {
            map.put(array[i], null);
         }
      }

      // createCacheStore runs during construction, before the subclass's own field initializers,
      // so it must not rely on them.
      this.serviceInfo = this.createCacheStore();
   }

   public abstract ServiceInfo createCacheStore();

   @Override
   public final int getTimeoutMillis() {
      return TIMEOUT_MS;
   }

   @Override
   public final int getChannelMode(ChannelFactory channel) {
      return channel.getName().equals("cache")?1:3;
   }
}
