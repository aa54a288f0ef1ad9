// Stand-in for the Mintegral SDK (not served): declares the package to the Kotlin compiler, which
// otherwise does not resolve callers that name its Java classes in full without an import.
package com.mbridge.msdk.playercommon
