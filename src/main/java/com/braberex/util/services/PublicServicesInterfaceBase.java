/*
 * Declares a single operation for registering a public-services listener.
 */
package com.braberex.util.services;

public interface PublicServicesInterfaceBase {

    void addPublicServicesListener(PublicServicesListener listener);
}
