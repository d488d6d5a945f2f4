package com.alsatro.sdk;

/**
 * Lets Lua code look up an SDK helper by name.
 */
public interface ILuaCall {
    /**
     * Get SDK helper
     * @param helperName helper name
     * @return instance of  AbsSdkHelper
     */
    public AbsSdkHelper getSdkHelper(final String helperName);
}
