/*
 * Stand-in for the UC game SDK (a sign-in and billing service that cannot be had here): only the
 * members that the app calls. It answers unpaid.
 */
package cn.gundam.sdk.shell.exception;

/**
 * Thrown when a call comes before the SDK is initialised.
 */
public class AliNotInitException extends Exception {
}
