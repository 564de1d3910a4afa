// Stand-in for the QQ connect SDK, which cannot be had here: it answers as if the user cancelled in QQ.
package com.tencent.connect.auth;

public class QQToken {
}
