package com.zalbezo.ljsl.bean;

/**
 * Base of the parameter beans whose public fields RequestBuilder.builderParams reads.
 */
public class BaseParams {
}
