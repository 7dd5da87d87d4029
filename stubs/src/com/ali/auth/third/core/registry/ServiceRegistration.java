// Stand-in for the registration handle interface of the Alibaba sign-in SDK, which no registry
// here serves.
package com.ali.auth.third.core.registry;

import java.util.Map;

public interface ServiceRegistration {

    void setProperties(Map<String, String> properties);

    void unregister();
}
