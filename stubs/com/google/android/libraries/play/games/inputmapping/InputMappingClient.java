// Stand-in for the Play Games input mapping client (see Input).
package com.google.android.libraries.play.games.inputmapping;

public class InputMappingClient {
    public InputMappingProvider provider;

    public void setInputMappingProvider(InputMappingProvider provider) {
        this.provider = provider;
    }
}
