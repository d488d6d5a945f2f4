/* Stand-in for libwebview, which SeedWebView loads and which declares no native method: an empty
 * library. */
