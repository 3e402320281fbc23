package com.tibco.ext.model.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

/**
 * Base factory class from which extension factories derive
 */
public abstract class BaseFactory {

    /**
     * Retrieve the implementation associated with a particular interface type.
     * <P>
     * If aType is given, its class name is used as the system property
     * and as the META-INF/services resource name to look up the implementation.
     * <P>
     * If aProperty is given, the resource is read as a properties file and the
     * value of that property is used; otherwise its first line is used.
     * <P>
     * aDefaultImpl is used when no other implementation is found.
     */
    protected static Object getImplementation
            (String aProperty, Class aType, String aDefaultImpl, ClassLoader aLoader) {

        // A null loader falls back to the loader of BaseFactory.
        if (aLoader == null)
            aLoader = BaseFactory.class.getClassLoader();

        String impl = aDefaultImpl;
        String typeName = "";
        // An unset system property leaves impl null here, so the services resource is checked
        // before the default. Without aType, impl stays the default and no lookup happens.
        if (aType != null) {
            typeName = aType.getName();
            impl = System.getProperty(typeName);
        }

        if (impl == null) {
            String serviceKey = "META-INF/services/" + typeName;
            try {
                InputStream stream = aLoader.getResourceAsStream(serviceKey);
                if (stream != null) {
                    // A use case missing from the file, or an empty file, yields null and so the
                    // default below.
                    if (aProperty != null) {
                        Properties properties = new Properties();
                        properties.load(stream);
                        stream.close();
                        impl = properties.getProperty(aProperty);
                    } else {
                        BufferedReader rd =
                                new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                        // The line is used untrimmed, so it must hold only the class name.
                        impl = rd.readLine();
                        rd.close();
                    }
                }
            } catch (IOException e) {
                // Read failures are rethrown unchecked rather than falling back to the default.
                throw new RuntimeException(e);
            }
        }
        if (impl == null)
            impl = aDefaultImpl;
        Object instance = null;
        Class<?> implClass = null;
        try {
            // Passing true runs the class's static initializers now.
            implClass = Class.forName(impl, true, aLoader);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        try {
            // A public no-argument constructor is required. Every reflection failure is rethrown
            // unchecked with its cause kept.
            Constructor<?> ctor = implClass.getConstructor();
            instance = ctor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (SecurityException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
        return instance;
    }

    /**
     * Retrieve the implementation associated with a particular interface type.
     */
    protected static Object getImplementation
            (Class aType, String aDefaultImpl, ClassLoader aLoader) {
        return getImplementation(null, aType, aDefaultImpl, aLoader);
    }

    private String m_appDomainName;

    protected void setAppDomainName(String name) {
        m_appDomainName = name;
    }

    protected String getAppDomainName() {
        return m_appDomainName;
    }

}
