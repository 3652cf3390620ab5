package art.pixai.pixai.ui.membership

// Maps an FAQ regex match to its trimmed (question, answer) groups
internal val FaqMatchMapper = { match: MatchResult ->
    match.groups[1]?.value?.trim() to match.groups[2]?.value?.trim()
}
