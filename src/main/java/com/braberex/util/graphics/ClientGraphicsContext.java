package com.braberex.util.graphics;

/**
 * Drawing surface of a client. ClientGraphicsContext2D adds its drawing calls.
 */
public interface ClientGraphicsContext {
}
