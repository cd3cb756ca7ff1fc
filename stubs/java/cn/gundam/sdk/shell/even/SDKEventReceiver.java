/*
 * Stand-in for the UC game SDK (a sign-in and billing service that cannot be had here): only the
 * members that the app calls. It answers unpaid.
 */
package cn.gundam.sdk.shell.even;

/**
 * Receives SDK events in its methods annotated with Subscribe.
 */
public abstract class SDKEventReceiver {
}
