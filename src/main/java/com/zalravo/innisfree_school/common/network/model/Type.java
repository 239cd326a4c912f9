package com.zalravo.innisfree_school.common.network.model;

/**
 * Read from the server's JSON but not used by any screen, so it holds no fields.
 */
public class Type {
}
