/* Stand-in for the engine's Lua native library (the engine is not rebuilt): TalveRixPlayerActivity's
 * native cmfile_init(AssetManager) is a no-op here. */
void Java_com_tencent_tmgp_sskeus_TalveRixPlayerActivity_cmfile_1init(void *env, void *clazz, void *assetManager) {
}
