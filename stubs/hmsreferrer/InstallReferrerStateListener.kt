// A stand-in for one type of Huawei's install-referrer API (com.huawei.hms:ads-installreferrer), a
// package no registry here serves. Branch's StoreReferrerHuaweiAppGallery implements this listener;
// on the JVM, reading that class's statics (Branch does so on every session start) verifies it and
// needs the interface, which Android's runtime would not ask for. Only the listener stands here:
// InstallReferrerClient stays absent, so Branch's own check (Class.forName of the client) still
// finds no Huawei store and never asks it for a referrer.
package com.huawei.hms.ads.installreferrer.api

interface InstallReferrerStateListener {
    fun onInstallReferrerSetupFinished(responseCode: Int)
    fun onInstallReferrerServiceDisconnected()
}
