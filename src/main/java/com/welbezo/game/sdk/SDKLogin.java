/*
 * Runs the SDKLoginUC behaviour unchanged and adds no members of its own.
 */
package com.welbezo.game.sdk;

public class SDKLogin extends SDKLoginUC{


}
