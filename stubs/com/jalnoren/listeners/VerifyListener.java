package com.jalnoren.listeners;

/**
 * Stand-in for the host's parent-check listener.
 */
public interface VerifyListener {

    void verifySuccessful();

    void verifyFailure(boolean isCanBack);
}
