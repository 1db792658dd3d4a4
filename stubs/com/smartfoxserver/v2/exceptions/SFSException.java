/* Small working replacement of the game server client library's exception type. */
package com.smartfoxserver.v2.exceptions;

public class SFSException extends Exception {
}
