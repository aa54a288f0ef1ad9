/*
 * Server whose registrar lookups all return the one registrar set on it, whatever the handle;
 * acquiring a registrar connection yields null and releasing does nothing. The platform manager
 * sets that registrar after construction.
 */
package app.platform;

import common.RegistryHandle;

import services.ActivityClickListener;

import whisper.server.ServerOptions;
import whisper.server.WpServer;

public final class SystemServiceRouter extends WpServer {
   public ActivityClickListener registrar;

   @Override
   public final ActivityClickListener getRegistrar(RegistryHandle handle) {
      return this.registrar;
   }

   @Override
   public final RegistryHandle acquireRegistrarConnection() {
      return null;
   }

   @Override
   public final void releaseRegistrar(RegistryHandle handle) {
   }

   public SystemServiceRouter(ServerOptions options) {
      super(options);
   }
}
