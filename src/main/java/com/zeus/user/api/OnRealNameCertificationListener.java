/*
 * Certification result; success carries the age, failure carries nothing.
 */
package com.zeus.user.api;

public interface OnRealNameCertificationListener {
    void onCertificationSuccess(int age);

    void onCertificationFailed();
}
