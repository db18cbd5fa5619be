package com.braberex.util.services;

/**
 * Listener added through PublicServicesInterfaceBase.
 */
public interface PublicServicesListener {
}
