package com.calvilio.app
