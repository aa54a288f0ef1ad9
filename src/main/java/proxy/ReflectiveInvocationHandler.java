/*
 * An invocation handler for dynamic proxies that forwards each call to a wrapped target by
 * reflection.
 */
package proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvocationHandler implements InvocationHandler {
    public final Object target;

    public ReflectiveInvocationHandler(Object target) {
        this.target = target;
    }

    // Resolves the interface method again through the target's class loader and calls it on the target
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object receiver = this.target;

        ClassLoader classLoader = receiver.getClass().getClassLoader();
        try {
            // The declaring interface is loaded and initialized through the target's own loader,
            // so the call reaches the same-named type there; getDeclaredMethod finds only methods
            // declared on that type itself.
            Class<?> declaringClass = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
            return declaringClass.getDeclaredMethod(method.getName(), method.getParameterTypes()).invoke(receiver, args);
        } catch (InvocationTargetException e) {
            // Rethrows the target's own exception unwrapped; other reflection failures become a
            // RuntimeException naming the method.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }
}
