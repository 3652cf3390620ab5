/*
 * Maps a training task's raw status to TrainingTaskStatus through fromValue.
 */
package art.pixai.pixai.ui.loramkt.detail

import io.zalvovio.graphql.model.fragment.TrainingTaskBase

val TrainingTaskBase.statusEnum get() = TrainingTaskStatus.fromValue(status)
