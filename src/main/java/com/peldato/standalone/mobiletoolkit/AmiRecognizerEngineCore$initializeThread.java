package com.peldato.standalone.mobiletoolkit;
