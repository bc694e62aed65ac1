class UnterminatedComment {
	/* never closed
}
