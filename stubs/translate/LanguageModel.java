// Stand-in for ML Kit's TranslateRemoteModel (not served): the translation model of one language code.
package translate;

public class LanguageModel {
    public final String code;

    public LanguageModel(String code) {
        this.code = code;
    }
}
