/*
 * Asks MessageRepository to translate a piece of text. The Params object, holding the text and
 * both language codes, goes straight through, and the repository's Observable of TranslatedText is
 * returned.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.TranslatedText;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.MessageRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetTranslatedText extends UseCase<TranslatedText, GetTranslatedText.Params> {

    private final MessageRepository repository;

    /**
     * The constructor is package-private, so only code in this package, such as
     * GetTranslatedText_Factory, can call it directly.
     */
    @Inject
    GetTranslatedText(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MessageRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<TranslatedText> buildUseCaseObservable(Params params) {
        return repository.getTranslatedText(params);
    }


    /**
     * Does not extend SecurityParams, so it carries only the three strings below.
     */
    public static class Params {

        private String originalText;
        private String languageToCode;
        private String languageFromCode;

        /**
         * The argument order is text, then target code, then source code. The third parameter is
         * stored in languageFromCode, so new Params(text, "en", "de") asks for a translation from
         * "de" into "en".
         */
        public Params(String originalText, String languageToCode, String languageCodeFrom) {
            this.originalText = originalText;
            this.languageToCode = languageToCode;
            this.languageFromCode = languageCodeFrom;
        }

        public String getOriginalText() {
            return originalText;
        }

        public String getLanguageToCode() {
            return languageToCode;
        }

        public String getLanguageFromCode() {
            return languageFromCode;
        }
    }
}
