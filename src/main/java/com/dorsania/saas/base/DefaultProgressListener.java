/*
 * No-op listener used as ProgressListener.DEFAULT, since the interface declares no methods.
 */
package com.dorsania.saas.base;

class DefaultProgressListener implements ProgressListener {

}
