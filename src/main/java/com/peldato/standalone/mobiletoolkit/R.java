package com.peldato.standalone.mobiletoolkit;

public final class R {
}
