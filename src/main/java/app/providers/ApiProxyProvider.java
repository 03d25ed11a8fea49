package app.providers;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Objects;

import app.api.UserService;

import s.b0;
import s.c0;
import s.x;

public final class ApiProxyProvider implements f.b0.a.b.a {
    public final static ApiProxyProvider INSTANCE = new ApiProxyProvider();

    @Override
    public final Object a(final f.b0.a.b.b registry) {
        // requireNonNull makes a missing c0 fail here rather than inside the proxy.
        final c0 retrofit = ((f.b0.a.a) registry).a(c0.class);
        Objects.requireNonNull(retrofit);
        if (!UserService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Breadth-first walk over UserService and all its superinterfaces; any generic type among
        // them fails at once.
        final ArrayDeque<Class<?>> pending = new ArrayDeque<>(1);
        pending.add(UserService.class);
        while (!pending.isEmpty()) {
            final Class<?> candidate = pending.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                final StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                // UserService is named in the message only when the generic type is one of its
                // superinterfaces.
                if (candidate != UserService.class) {
                    message.append(" which is an interface of ");
                    message.append(UserService.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(pending, candidate.getInterfaces());
        }
        // When g is set, every non-static method goes to retrofit.b up front; default methods are
        // skipped only if platform.a is true.
        if (retrofit.g) {
            // Eagerly load the service methods
            final x platform = x.c;
            for (Method method : UserService.class.getDeclaredMethods()) {
                if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        return (UserService) Proxy.newProxyInstance(UserService.class.getClassLoader(),
                new Class[]{UserService.class}, new b0(retrofit, UserService.class));
    }
}
