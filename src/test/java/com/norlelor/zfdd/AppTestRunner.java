/*
 * Start runs under this runner, which changes only which classes the sandbox class loader takes
 * over. Every class in org.apache.http is left to the parent loader, which supplies them from the
 * httpclient library.
 */
package com.norlelor.zfdd;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric as the app's host, with org.apache.http taken whole from the httpclient library: android-all holds a
 * few older SSL classes of that package that the library's HTTPS scheme can't use.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from the default configuration for the method, so all other instrumentation
        // settings stay as Robolectric chooses them.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http").build();
    }
}
