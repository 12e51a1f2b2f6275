/*
 * Chooses how a request body is encoded: as form fields or as JSON.
 */
package com.zalsavex.http.model;

public enum BodyType {

    /**
     * 表单
     */
    FORM,

    /**
     * JSON
     */
    JSON
}
