// Stand-in for NewbieGuide (com.app.hubert.guide, not served by Maven Central): options of one highlight.
package com.app.hubert.guide.model;

public class HighlightOptions {
    public RelativeGuide relativeGuide;

    public static class Builder {

        private final HighlightOptions options = new HighlightOptions();

        /**
         * @param relativeGuide 高亮相对位置引导布局
         */
        public Builder setRelativeGuide(RelativeGuide relativeGuide) {
            options.relativeGuide = relativeGuide;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
