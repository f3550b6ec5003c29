// Stand-in for the maker's event bus (gpollo runtime): implemented by the generated binder of the app.
package com.mirovik.core.annotations.contrace;

public interface GpolloBinderGenerator {

    GpolloBinder generate(Object bindObject);
}
