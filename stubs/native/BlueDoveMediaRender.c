/* Stand-in for the engine's media-render native library (the engine is not rebuilt): empty. */
