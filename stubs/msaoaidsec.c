/* Stand-in for the MSA OAID SDK's native library: empty, so that System.loadLibrary("msaoaidsec") loads. */
