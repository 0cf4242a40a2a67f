package com.vivo.vivogamesdk;

/**
 * Implemented by the game: receives each change of the phone's frequency-limit level.
 */
public interface GameEngineCallBack {
    void notifySystemTemperature(int level);
}
