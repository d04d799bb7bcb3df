/*
 * Acts as a javax annotation processor whose process method does no work and returns false every
 * round, so the annotations it is offered stay unclaimed for other processors.
 */
package app.processor;

import app.eventbus.EventBus;
import app.eventbus.EventBusHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.TypeElement;

public class EventProcessor extends AbstractProcessor {

    private final List pendingEvents = Collections.synchronizedList(new ArrayList());
    private final EventBus eventBus = EventBusHolder.getInstance();

    @Override
    public boolean process( Set<? extends TypeElement> annotations, RoundEnvironment roundEnv ) {
        return false;
    }
}
