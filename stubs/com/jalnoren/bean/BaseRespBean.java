package com.jalnoren.bean;

/**
 * Stand-in for the host's base response bean of its HTTP APIs.
 */
public class BaseRespBean {
}
