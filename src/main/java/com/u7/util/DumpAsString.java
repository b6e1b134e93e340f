package com.u7.util;

import com.u7.copyright.U7Copyright;

/**
 * Marker interface for objects intended to be dumped as strings.
 */
@U7Copyright
public interface DumpAsString {

}
