package cn.peldevo.tools.reflect;

import cn.peldevo.commons.StringCodec;
import cn.peldevo.tools.xcrash.XCrash;

import java.util.AbstractMap;
import java.util.LinkedList;

/**
 * Invoker backed by XCrash native calls: members are named by string and typed with JVM
 * descriptors built here, so callers never pass Method or Field objects.
 */
public class ReflectInvoker implements Invoker {

    public boolean isAvailable(String... modules) throws Throwable {
        return false;
    }

    private static volatile ReflectInvoker instance;

    private ReflectInvoker() {

    }

    /**
     * Returns null until XCrash.nrInited() is true; a null result is not cached, so a later call
     * after init can still create the instance.
     */
    public static ReflectInvoker getInstance() {
        if (instance == null) {
            synchronized (ReflectInvoker.class) {
                if (instance == null) {
                    // Creation is gated on native init because every Reflect call goes through
                    // XCrash.
                    if (XCrash.nrInited()) instance = new ReflectInvoker();
                }
            }
        }
        return instance;
    }

    @Override
    public <T> T callMethod(Class clazz, Object target, String methodName, Class[] paramTypes, Object[] args, Class<?> returnType) throws Throwable {
        Reflect.MethodInvoker methodInvoker = null;
        // A non-null target always selects instance dispatch, even when clazz is also given; clazz
        // is used only for static calls.
        if (target != null) {
            methodInvoker = Reflect.instanceMethod(target, methodName);
        } else {
            methodInvoker = Reflect.staticMethod(clazz, methodName);
        }
        // paramTypes and args are paired by index, so args must be at least as long as paramTypes;
        // extra args are ignored, a shorter args array throws ArrayIndexOutOfBoundsException.
        if (paramTypes != null && paramTypes.length > 0) {
            for (int i = 0; i < paramTypes.length; i++) {
                methodInvoker.addArgument(paramTypes[i], args[i]);
            }
        }
        return (T) methodInvoker.setReturnType(returnType).invoke();
    }

    @Override
    public <T> T callMethodByName(String className, Object target, String methodName, Class[] paramTypes, Object[] args, Class<?> returnType) throws Throwable {
        // Returns null, without invoking anything, when the class lookup yields null.
        Class clazz = Reflect.forName(className);
        if (clazz != null) {
            Reflect.MethodInvoker methodInvoker = null;
            if (target != null) {
                methodInvoker = Reflect.instanceMethod(target, methodName);
            } else {
                methodInvoker = Reflect.staticMethod(clazz, methodName);
            }
            if (paramTypes != null && paramTypes.length > 0) {
                for (int i = 0; i < paramTypes.length; i++) {
                    methodInvoker.addArgument(paramTypes[i], args[i]);
                }
            }
            return (T) methodInvoker.setReturnType(returnType).invoke();
        }
        return null;
    }

    @Override
    public <T> T newInstance(String className) throws Throwable {
        Class clazz = Reflect.forName(className);
        if (clazz != null) {
            return (T) Reflect.constructor(clazz).invoke();
        }
        return null;
    }

    @Override
    public <T> T getField(String className, String fieldName, Object target, Class<?> cls) throws Throwable {
        Class clazz = Reflect.forName(className);
        if (clazz != null) {
            // A null target reads a static field; the cls argument is only turned into a type
            // descriptor for the lookup.
            if (target == null) {
                return (T) Reflect.staticField(clazz, fieldName).getValue(cls);
            }
            return (T) Reflect.instanceField(target, fieldName).getValue(cls);
        }
        return null;
    }

    @Override
    public <T> T newInstanceWithArgs(String className, Class[] paramTypes, Object[] args) throws Throwable {
        Class clazz = Reflect.forName(className);
        if (clazz != null) {
            Reflect.MethodInvoker methodInvoker = Reflect.constructor(clazz);
            if (paramTypes != null && paramTypes.length > 0) {
                for (int i = 0; i < paramTypes.length; i++) {
                    methodInvoker.addArgument(paramTypes[i], args[i]);
                }
            }
            return (T) methodInvoker.invoke();
        }
        return null;
    }

    @Override
    public Class findClass(String className) throws Throwable {
        return Reflect.forName(className);
    }

    static final class Reflect {
        public static Class<?> forName(String className) throws Throwable {
            // Dotted names are rewritten with the decoded separator before lookup, so callers pass
            // names like "java.util.List".
            return XCrash.fC(className.replace(".", StringCodec.decode("001k")));
        }

        /**
         * Returns an invoker for the given non-static method.
         */
        public static MethodInvoker instanceMethod(
                Object instance, String methodName) {
            return new MethodInvoker(instance, methodName, false);
        }

        /**
         * Returns an invoker for the given static method.
         */
        public static MethodInvoker staticMethod(Class<?> cl, String methodName) {
            return new MethodInvoker(cl, methodName, true);
        }

        /**
         * Returns an invoker for the given constructor.
         */
        public static MethodInvoker constructor(Class<?> cl) {
            // Constructors are invoked through the static path using a decoded special member name
            // with no return type set, so the descriptor return type is "V".
            return staticMethod(cl, StringCodec.decode("0061hdch+d1chFh%hf"));
        }

        /**
         * Returns an accessor for the given non-static field.
         */
        public static FieldAccessor instanceField(Object instance, String name) {
            return new FieldAccessor(instance, name, false);
        }

        /**
         * Returns an accessor for the given static field.
         */
        public static FieldAccessor staticField(Class<?> cl, String name) {
            return new FieldAccessor(cl, name, true);
        }

        /**
         * Builds the type descriptor of the given class.
         */
        private static String typeDescriptor(Class<?> cl) {
            // Builds JVM field descriptors, e.g. int[] gives "[I" and String gives
            // "Ljava/lang/String;" if the decoded separator is "/".
            if (cl == byte.class) {
                return "B";
            } else if (cl == short.class) {
                return "S";
            } else if (cl == int.class) {
                return "I";
            } else if (cl == long.class) {
                return "J";
            } else if (cl == float.class) {
                return "F";
            } else if (cl == double.class) {
                return "D";
            } else if (cl == char.class) {
                return "C";
            } else if (cl == boolean.class) {
                return "Z";
            } else if (cl.isArray()) {
                return "[" + typeDescriptor(cl.getComponentType());
            } else if (cl.getEnclosingClass() != null) {
                String simpleName = typeDescriptor(cl.getEnclosingClass());
                simpleName = simpleName.substring(0, simpleName.length() - 1);
                simpleName += "$" + cl.getSimpleName() + ";";
                return simpleName;
            }
            return "L" + cl.getName().replace(".", StringCodec.decode("001k")) + ";";
        }

        static final class FieldAccessor {
            private Object target;
            private String fieldName;
            private boolean isStatic;

            private FieldAccessor(Object target, String fieldName, boolean isStatic) {
                this.target = target;
                this.fieldName = fieldName;
                this.isStatic = isStatic;
            }

            /**
             * The returnType passed in must match the field's declared type, since it becomes the
             * descriptor used to find the field.
             */
            public Object getValue(Class<?> returnType) throws Throwable {
                return XCrash.get0(target, fieldName, isStatic, Reflect.typeDescriptor(returnType));
            }
        }

        /**
         * An invoker to handle reflection operations.
         * You can add arguments and set return type. After specifying the
         * arguments, call invoke() to execute this method/constructor.
         */
        static final class MethodInvoker {
            private Object target;
            private Class<?> returnType;
            private String methodName;
            private boolean isStatic;
            /**
             * Keeps insertion order so descriptors and values reach the native call in parameter
             * order.
             */
            private LinkedList<AbstractMap.SimpleEntry<Class<?>, Object>> argPairs;

            /**
             * Constructs a {@link MethodInvoker}.
             *
             * @param target     may be a Class or instance
             * @param methodName name of the method or constructor
             * @param isStatic   static member or not
             */
            private MethodInvoker(Object target, String methodName, boolean isStatic) {
                this.target = target;
                this.methodName = methodName;
                this.isStatic = isStatic;
                this.argPairs = new LinkedList<>();
            }

            /**
             * Adds an argument for the method invocation.
             *
             * @param type  The declared parameter type of the method.
             * @param value The argument value.
             * @return The invoker (&this)
             */
            public <T, O extends T> MethodInvoker addArgument(Class<T> type, O value) {
                argPairs.add(new AbstractMap.SimpleEntry<Class<?>, Object>(type, value));
                return this;
            }

            /**
             * Sets the return type of the method. Defaulted to {@code void}.
             *
             * @param returnType The return type of the method.
             * @return The invoker (&this)
             */
            public MethodInvoker setReturnType(Class<?> returnType) {
                this.returnType = returnType;
                return this;
            }

            /**
             * Executes the method/constructor.
             */
            public Object invoke() throws Throwable {
                // Both arrays share the pair count, so argTypes[i] always describes args[i].
                String[] argTypes = new String[argPairs.size()];
                Object[] args = new Object[argTypes.length];
                if (!argPairs.isEmpty()) {
                    for (int i = 0; i < args.length; ++i) {
                        // LinkedList.get(i) walks the list, making this loop quadratic in the
                        // argument count; it stays small for method arities.
                        AbstractMap.SimpleEntry<Class<?>, Object> pair = argPairs.get(i);
                        argTypes[i] = Reflect.typeDescriptor(pair.getKey());
                        args[i] = pair.getValue();
                    }
                }
                // A null returnType means void, matching the "Defaulted to void" rule of
                // setReturnType.
                String retTypeD = returnType == null ? "V" : Reflect.typeDescriptor(returnType);
                return XCrash.inv0(target, methodName, isStatic, retTypeD, argTypes, args);
            }
        }
    }
}
